/*
 * Contract for a single yes/no check, with a shared DefaultChecker available as defaultInstance.
 */
package unnamed;

public interface ConditionChecker {

    public static final DefaultChecker defaultInstance = new DefaultChecker();

    boolean isSatisfied();
}
