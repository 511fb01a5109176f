/*
 * Holds an array of Resource2 as handed in by the caller.
 */
package unnamed;

public final class ResourceArrayHolder implements ResourceArrayHolderType {
   public final Resource2[] resources;

   public ResourceArrayHolder(Resource2[] resources) {
      this.resources = resources;
   }
}
