package com.hp.torderio.cus.jsbridge;

import java.util.List;

/** The navigation bar a page asks for through setNavigationBar: colours, title and buttons. */
public class JsNavigationBarModel {
    private String backgroundcolor;
    private String color;
    private String title;
    private List<ButtonStyle> left;
    private List<ButtonStyle> right;

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public List<ButtonStyle> getLeft() {
        return left;
    }

    public List<ButtonStyle> getRight() {
        return right;
    }

    /**
     * One bar button: its icon, and what a tap does by type: "bridge" calls a bridge method with
     * arg, "scheme" opens target_uri, "javascript" runs script.
     */
    public static class ButtonStyle {
        private String type;
        private String icon;
        private String method;
        private Object arg;
        private String target_uri;
        private String script;

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getMethod() {
            return method;
        }

        public Object getArg() {
            return arg;
        }

        public String getTarget_uri() {
            return target_uri;
        }

        public String getScript() {
            return script;
        }
    }
}
