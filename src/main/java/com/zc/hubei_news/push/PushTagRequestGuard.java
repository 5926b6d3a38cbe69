/*
 * Pairs each request with an increasing version and the identity read when it began. A write goes
 * through only while both still match, so late results from superseded requests or another
 * identity are discarded.
 */
package com.zc.hubei_news.push;

/** Binds an async member-scoped push-tag request to its submit-time identity. */
public final class PushTagRequestGuard {
    public interface IdentityProvider {
        String currentIdentity();
    }

    public static final class Request {
        private final long version;
        private final String identity;

        private Request(long version, String identity) {
            this.version = version;
            this.identity = identity;
        }

        public String identity() {
            return identity;
        }
    }

    private final IdentityProvider identities;
    private long version;

    public PushTagRequestGuard(IdentityProvider identities) {
        this.identities = identities;
    }

    public synchronized Request begin(Runnable invalidatePendingWrites) {
        // The version is bumped before pending writes are invalidated, so a write racing the
        // invalidation already fails apply.
        Request request = new Request(++version, identities.currentIdentity());
        if (invalidatePendingWrites != null) invalidatePendingWrites.run();
        return request;
    }

    public synchronized String currentIdentity() {
        return identities.currentIdentity();
    }

    /**
     * The write runs inside this lock, so begin cannot slip in between the check and the write.
     */
    public synchronized boolean apply(Request request, Runnable write) {
        if (request.version != version || !request.identity.equals(identities.currentIdentity())) return false;
        write.run();
        return true;
    }
}
