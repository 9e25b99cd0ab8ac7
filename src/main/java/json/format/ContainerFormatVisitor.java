package json.format;

/**
 * Interface for visitor objects used for providing logical format
 * information about containers.
 */
public interface ContainerFormatVisitor extends ProviderHolder
{
    
}
