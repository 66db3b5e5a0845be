/*
 * Process-wide registry mapping a repository class to one registered instance; use cases look up
 * their repository here, so each must be added through addRepository2 before any lookup.
 */
package app.repository;

import androidx.annotation.NonNull;

import app.repository.base.Repository;

import java.util.HashMap;
import java.util.Map;

public class RepositoryManager {

    public static RepositoryManager instance;

    /**
     * Creates the shared manager lazily, taking the class lock only while it is still null.
     */
    public static RepositoryManager getInstance() {

        if (instance == null) {
            synchronized (RepositoryManager.class) {
                if (instance == null) {
                    instance = new RepositoryManager();
                }
            }
        }

        return instance;
    }

    public final Map<Class, Repository> repositories = new HashMap<>();

    @NonNull
    public <T extends Repository> T getRepository(Class<T> repositoryClass) {
        // Lookup is by the exact key class, so an instance stored under another class is not found
        // and this throws.
        T t = (T) repositories.get(repositoryClass);
        if (t == null) {
            throw new RuntimeException("must addRepository(" + repositoryClass.getSimpleName() + ")");
        }
        return t;
    }


    public void addRepository2(Class<? extends Repository> repositoryClass, @NonNull Repository repository) {
        repositories.put(repositoryClass, repository);
    }


}
