package db;

/**
 * Builds an OpenHelper from a configuration.
 */
public interface OpenHelperFactory {

    OpenHelper create(OpenConfig configuration);
}
