package json.format;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;

/**
 * Interface for visitor objects used for providing logical format
 * information about bean serializers
 */
public interface BeanFormatVisitor extends ProviderHolder
{
    /**
     * Paired with visitRemovedProperty. Both take a BeanProperty and may throw
     * JsonMappingException.
     */
    public void visitAddedProperty(BeanProperty addedProp) throws JsonMappingException;

    public void visitRemovedProperty(BeanProperty removeProp) throws JsonMappingException;
}
