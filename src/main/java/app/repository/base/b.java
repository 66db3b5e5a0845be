package app.repository.base;

/**
 * Base class of TeamDetalisResponse.UserRoad; the app uses none of its members.
 */
public abstract class b {
}
