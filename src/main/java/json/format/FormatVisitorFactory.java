/*
 * Defines a factory that, given a JavaType, hands back a visitor for the format expected of it:
 * object, map, array, enum, string, value, container, optional, or the number case, which returns
 * a BeanFormatVisitor. BaseFormatVisitorFactory is a no-op base. It stores a provider that can be
 * read and swapped later, and every expect method returns null. A caller therefore receives no
 * visitor for any type unless a subclass overrides that method.
 */
package json.format;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.k_2;

public interface FormatVisitorFactory extends ProviderHolder
{
    public ObjectFormatVisitor expectObjectFormat(JavaType type) throws JsonMappingException;

    public BeanFormatVisitor expectNumberFormat(JavaType type) throws JsonMappingException;
    
    public ContainerFormatVisitor expectMapFormat(JavaType type) throws JsonMappingException;
    
    public ArrayFormatVisitor expectArrayFormat(JavaType type) throws JsonMappingException;
    
    public EnumFormatVisitor expectEnumFormat(JavaType type) throws JsonMappingException;
    
    public StringFormatVisitor expectStringFormat(JavaType type) throws JsonMappingException;
    
    public ValueFormatVisitor expectValueFormat(JavaType convertedType) throws JsonMappingException;
    
    public CollectionFormatVisitor expectContainerFormat(JavaType convertedType) throws JsonMappingException;

    public OptionalFormatVisitor expectOptionalFormat(JavaType convertedType) throws JsonMappingException;

    public static class BaseFormatVisitorFactory implements FormatVisitorFactory
    {
        /**
         * Set by the constructor and replaceable through setProvider; getProvider returns whatever
         * value was stored last.
         */
        protected k_2 provider;
        
        public BaseFormatVisitorFactory(k_2 p) { provider = p; }
        
        @Override
        public k_2 getProvider() { return provider; }

        @Override
        public ObjectFormatVisitor expectObjectFormat(JavaType convertedType) throws JsonMappingException
        {
            // A null result means no visitor is offered for the type, so any caller must check for
            // null before visiting.
            return null;
        }

        @Override
        public ContainerFormatVisitor expectMapFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public ArrayFormatVisitor expectArrayFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public EnumFormatVisitor expectEnumFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public StringFormatVisitor expectStringFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public void setProvider(k_2 p) {
            provider = p;
        }

        @Override
        public ValueFormatVisitor expectValueFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public BeanFormatVisitor expectNumberFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public CollectionFormatVisitor expectContainerFormat(JavaType convertedType) throws JsonMappingException
        {
            return null;
        }

        @Override
        public OptionalFormatVisitor expectOptionalFormat(JavaType convertedType) throws JsonMappingException {
            // Like every other expect method here, it returns null; a subclass overrides this one
            // to handle optional types.
            return null;
        }
    }

}
