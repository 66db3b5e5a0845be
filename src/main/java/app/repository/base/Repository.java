/*
 * Empty marker for the data sources that RepositoryManager stores and looks up.
 */
package app.repository.base;

public interface Repository {
}
