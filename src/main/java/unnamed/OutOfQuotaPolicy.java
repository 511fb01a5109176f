/*
 * Enumerates two policies, RUN_AS_NON_EXPEDITED_WORK_REQUEST and DROP_WORK_REQUEST, with no
 * further fields or behaviour.
 */
package unnamed;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
