package com.hp.torderio.model.dashboard;

/** App-wide page links kept by the application (the account security page among them). */
public class PropertiesBean {
    /** The electronic agreement page (the personal page shows its entry when set). */
    public String electronicAgreement;
    /** The case photos page (the personal page shows its entry when set). */
    public String myCase;

    /** The account security page (the account settings' 账号与安全 row). */
    public String getAccountSecurity() {
        return com.hp.torderio.AppConfig.INSTANCE.getBaseEndpoint().account_security;
    }

    /** The chat's page for picking a product to send ({{user_id}}: the chat's other side). */
    public String getSelectProduct() {
        return com.hp.torderio.AppConfig.INSTANCE.getBaseEndpoint().chat_select_product;
    }

    /** The chat's page for picking a formula to send. */
    public String getSelectFormula() {
        return com.hp.torderio.AppConfig.INSTANCE.getBaseEndpoint().chat_select_formula;
    }
}
