/*
 * Slot whose a(ur) always returns false and which holds the data for a recipe tooltip. It keeps
 * two name-to-count maps, one shown normally and one while left shift is held, plus a result
 * status and a more-info flag. Callers clear the maps, add each ingredient name once per
 * occurrence, and then getRecipeItems builds the lines.
 */
package thermalexpansion.factory.gui;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.input.Keyboard;

import thermalexpansion.factory.item.helpers.CraftinomHelper.RESULT;

import unnamed.la;
import unnamed.sr;
import unnamed.ur;

public class SlotCraftinomicon extends sr
{
	public SlotCraftinomicon(la inv, int index, int x, int y)
	{
		super(inv, index, x, y);
	}

	public void addRecipeItem(String theName)
	{
		if (recipeIng.containsKey(theName))
		{
            // Each call adds one, so adding "Stick" twice stores 2.
            recipeIng.put(theName, ((Integer) recipeIng.get(theName)) + 1);
		}
		else
		{
			recipeIng.put(theName, 1);
		}
	}

	public void addRecipeItemShift(String theName)
	{
		if (recipeIngShift.containsKey(theName))
		{
            recipeIngShift.put(theName, ((Integer) recipeIngShift.get(theName)) + 1);
		}
		else
		{
			recipeIngShift.put(theName, 1);
		}
	}

	public void clearRecipeItems()
	{
		// New maps replace the old ones, so any reference to an old map keeps its old contents.
		recipeIng = new HashMap();
		recipeIngShift = new HashMap();
	}
	
	public List getRecipeItems()
	{
        List returnList = new LinkedList();
		
		// A status other than GOOD is listed first, above the ingredients.
		if (myResult != RESULT.GOOD)
		{
			returnList.add(myResult.toOutputString(myResult));
		}

		Set mySet;

		// Only left shift is read, and at call time, so repeated calls can return different lists.
		if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
		{
			mySet = recipeIngShift.entrySet();
		}
		else
		{
			mySet = recipeIng.entrySet();
		}

		for (Object aMySet : mySet)
		{
			Map.Entry me = (Map.Entry) aMySet;
			// Lines come in HashMap iteration order, not insertion order, and read as count then
			// name, such as "2x Stick".
			returnList.add("\u00a77" + me.getValue() + "x " + me.getKey());
		}

		// The hint appears only when moreInfo is set and shift is not held.
		if (moreInfo && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
		{
			returnList.add("<Shift for more info>");
		}

		return returnList;
	}

	@Override
	public boolean a(ur theItemStack)
	{
		return false;
	}

	public Map recipeIng = new HashMap();
	public Map recipeIngShift = new HashMap();

	public int myRecipeIndex = 0;

	public RESULT myResult = RESULT.GOOD;

	public boolean moreInfo = false;
}
