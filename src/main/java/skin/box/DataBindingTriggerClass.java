package skin.box;

/**
 * Empty class used to trigger data binding code generation.
 */
public class DataBindingTriggerClass {

}
