/*
 * Empty Repository subtype that adds no calls of its own.
 */
package app.api.service;

import app.repository.base.Repository;

public interface ServiceApi extends Repository {
}
