package json.format;

import com.fasterxml.jackson.databind.k_2;

/**
 * Shared by every visitor here so that its k_2 can be read and replaced after construction.
 */
public interface ProviderHolder
{
    public abstract k_2 getProvider();
    
    public abstract void setProvider(k_2 p);
}
