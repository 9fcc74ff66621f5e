/*
 * Implements AuthStore, keeping the AuthRepository given to its constructor.
 */
package auth;

import authapi.AuthRepository;

public class AuthStoreImpl implements AuthStore {

    private final AuthRepository repository;

    public AuthStoreImpl(AuthRepository repository) {
        this.repository = repository;
    }
}
