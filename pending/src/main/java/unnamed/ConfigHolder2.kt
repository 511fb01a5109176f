/*
 * Wraps an ActionModel as a BaseValueHolder subtype, exposed through value.
 */
package unnamed

class ConfigHolder2(val value: ActionModel) :
    BaseValueHolder()
