/*
 * Declares a class with no fields or methods.
 */
package thermalexpansion.factory;

public class CraftingRegistry {

}
