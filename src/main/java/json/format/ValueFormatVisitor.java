/*
 * Lets a visitor be told the JsonFormatTypes kind of a value, possibly throwing
 * JsonMappingException.
 */
package json.format;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatTypes;

public interface ValueFormatVisitor extends ProviderHolder
{
    public void visitValueFormat(JsonFormatTypes type) throws JsonMappingException;
}
