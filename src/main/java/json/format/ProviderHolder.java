package json.format;

import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * Shared by every visitor here so that its SerializerProvider can be read and replaced after construction.
 */
public interface ProviderHolder
{
    public abstract SerializerProvider getProvider();
    
    public abstract void setProvider(SerializerProvider p);
}
