/*
 * Abstract lookup of profiles by key and sessions by owner, plus listing an owner's sessions,
 * attaching a profile to an owner and a readiness flag.
 */
package unnamed;

import java.util.List;

public abstract class ProfileStore {
   public abstract ProfileEntry getProfile(ProfileKey key);

   public abstract SessionEntry getSession(SessionOwner owner);

   public abstract boolean hasProfile(ProfileKey key);

   public abstract List listSessions(SessionOwner owner);

   public abstract boolean attach(SessionOwner owner, ProfileEntry profile);

   public abstract boolean isReady();
}
