/*
 * Keeps crafting recipes, copied from schematics, in a "Schematics" list on a Craftinomicon stack,
 * and checks whether a player can craft one of them from their inventory. Each recipe entry holds
 * an "Output" tag and nine tags "Slot0" to "Slot8". An ID of -1 marks an empty slot, and a slot
 * may carry an optional "OreID" ore name. The player-facing canCraft copies the inventory into a
 * list of TinyItemStack, and the recursive canCraft then takes one item per filled slot from that
 * list, crafting missing ingredients from other stored recipes with a matching output. The take
 * and add helpers change the list in place and flag touched slots as altered, and altered slots
 * are written back only when the whole check succeeds and crafting was requested.
 */
package thermalexpansion.factory.item.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.Utils;
import thermalexpansion.core.item.TinyItemStack;
import thermalexpansion.factory.item.ItemFactory;

import unnamed.bq;
import unnamed.by;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class CraftinomHelper {
    /**
     * Outcome of a craft check; the player-facing canCraft writes the simulated inventory back
     * only on GOOD.
     */
    public static enum RESULT {
        GOOD,
        NEEDREC,
        NEEDSPACE,
        LOOPERR,
        INVALID;

        public String toOutputString(RESULT theResult)
        {
            switch (theResult) {
                case GOOD:      return "\u00A72VALID";
                case NEEDREC:   return "\u00A74Missing Ingredients!";
                case NEEDSPACE: return "\u00A74Need Inventory Space!";
                case LOOPERR:   return "\u00A74Internal Loop Error";
                case INVALID:   return "\u00A74Invalid Recipe";
                default:        return "\u00A7bHow did you get this?";
            }
        }
    }
    /**
     * Callers in this class read changes through the list they passed in, because the helpers
     * mutate that list directly.
     */
    public static class CraftResult {
        RESULT result;
        List inv;

        CraftResult(RESULT theResult, List theInv)
        {
            result = theResult;
            inv = theInv;
        }
    }

    /**
     * The match depends on the declared order of ItemFactory.METAS, so reordering that enum
     * changes which stacks count as a Craftinomicon.
     */
    public static boolean isCraftinomicon(ur theStack)
    {
        return theStack != null && theStack.c == ThermalExpansionFactory.schematic.c && theStack.j() == ItemFactory.METAS.CRAFTINOMICON.ordinal();
    }

    /**
     * Returns null when there is no Schematics list or when recipeIndex is past its end; the stack
     * is built from ID, StackSize and Damage in that order.
     */
    public static ur getOutputForRecipe(ur theCrafti, int recipeIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex)
            {
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Output");
                return new ur(theRecipe.e("ID"), theRecipe.e("StackSize"), theRecipe.e("Damage"));
            }
        }
        return null;
    }

    /**
     * Same lookup as getOutputForRecipe, but the TinyItemStack constructor takes ID, Damage,
     * StackSize, so the two argument orders differ and must not be swapped when editing either
     * method.
     */
    public static TinyItemStack getTinyOutputForRecipe(ur theCrafti, int recipeIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex)
            {
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Output");
                return new TinyItemStack(theRecipe.e("ID"), theRecipe.e("Damage"), theRecipe.e("StackSize"));
            }
        }
        return null;
    }

    /**
     * Reads one ingredient slot, 0 to 8. An ID of -1, written by addSchematic for an empty
     * schematic slot, gives null, and any other slot comes back with a count of 1, because
     * canCraft takes exactly one item per slot.
     */
    public static ur getItemStackForRecipe(ur theCrafti, int recipeIndex, int slotIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex)
            {
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Slot" + slotIndex);
                return (theRecipe.e("ID") == -1) ? null : new ur(theRecipe.e("ID"), 1, theRecipe.e("Damage"));
            }
        }
        return null;
    }

    public static TinyItemStack getTinyItemStackForRecipe(ur theCrafti, int recipeIndex, int slotIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex)
            {
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Slot" + slotIndex);
                return (theRecipe.e("ID") == -1) ? null : new TinyItemStack(theRecipe.e("ID"), theRecipe.e("Damage"),1);
            }
        }
        return null;
    }

    /**
     * Gives the slot's ore name, or null when the slot is empty or has no OreID; canCraft passes
     * this to OreDictionary.getOres to find interchangeable items.
     */
    public static String getOreDictForRecipe(ur theCrafti, int recipeIndex, int slotIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex)
            {
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Slot" + slotIndex);
                return (theRecipe.e("ID") == -1) ? null : (theRecipe.b("OreID"))? theRecipe.i("OreID"): null;
            }
        }
        return null;
    }

    /**
     * Appends a recipe built from aSchematic's output and nine slots to myCrafti's Schematics list
     * and returns the same stack. Returns null when either stack is the wrong kind or the
     * schematic has no output.
     */
    public static ur addSchematic(ur myCrafti, ur aSchematic, yc theWorld)
    {
        if(!SchematicHelper.isSchematic(aSchematic) || !isCraftinomicon(myCrafti))
            return null;

        // The Schematics list is created before the output check, so a null return can still leave
        // an empty list on myCrafti.
        if(myCrafti.d == null)
            myCrafti.d = new bq();
        if(!myCrafti.d.b("Schematics"))
            myCrafti.d.a("Schematics", new by("Schematics"));
        by theList = myCrafti.d.m("Schematics");
        bq newRecipe = new bq();

        //this is the output item information
        ur toWrite = SchematicHelper.getOutput(aSchematic, theWorld);
        bq toWriteTag = new bq();
        if(toWrite != null) {
            toWriteTag.a("ID", toWrite.c);
            toWriteTag.a("StackSize", toWrite.a);
            toWriteTag.a("Damage", toWrite.j());
            // An ore name is stored only when the item has a registered ore ID whose name is not
            // "unknown".
            int ID = OreDictionary.getOreID(toWrite);
            if (ID > -1) {
                String theOre = OreDictionary.getOreName(ID);
                if (!theOre.equalsIgnoreCase("unknown"))
                    toWriteTag.a("OreID", theOre);
            }
        }else
            return null;
        newRecipe.a("Output", toWriteTag);

        // Every recipe gets all nine slot keys, so the readers never look up a missing slot tag.
        for(int i = 0; i < 9; i++)
        {
            toWrite = SchematicHelper.getSchematicSlot(aSchematic, i);
            toWriteTag = new bq();
            if(toWrite != null) {
                toWriteTag.a("ID", toWrite.c);
                toWriteTag.a("Damage", toWrite.j());
                int ID = OreDictionary.getOreID(toWrite);
                if(ID > -1)
                {
                    String theOre = OreDictionary.getOreName(ID);
                    if(!theOre.equalsIgnoreCase("unknown"))
                        toWriteTag.a("OreID", theOre);
                }
            }else
            {
                // Both ID and Damage are set to -1 for an empty cell; the readers check only ID.
                toWriteTag.a("ID",  -1);
                toWriteTag.a("Damage", -1);
            }
            newRecipe.a("Slot" + i, toWriteTag);
        }
        theList.a(newRecipe);
        return myCrafti;
    }

    /**
     * Rebuilds a schematic stack from a stored recipe, with id, meta and name keys per slot, plus
     * an outputName made of the output count, "x " and the output's r() text, such as "4x ...".
     * Returns null when recipeIndex is out of range, although the new stack is created first.
     */
    public static ur getSchematicBack(ur theCrafti, short recipeIndex)
    {
        ur newSchematic = ThermalExpansionFactory.schematic.l();
        newSchematic.d = new bq();

        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            if(theList.c() > recipeIndex) {
                for (int i = 0; i < 9; i++) {
                    bq theRecipe = ((bq) theList.b(recipeIndex)).l("Slot" + i);
                    // Empty slots keep an id and meta of -1 and get an empty name, which matches
                    // the marker addSchematic wrote.
                    newSchematic.d.a("Slot" + i + "id", theRecipe.e("ID"));
                    newSchematic.d.a("Slot" + i + "meta", theRecipe.e("Damage"));
                    newSchematic.d.a("Slot" + i + "name", (theRecipe.e("ID") == -1) ? "" : new ur(theRecipe.e("ID"), 1, theRecipe.e("Damage")).r());
                }
                bq theRecipe = ((bq)theList.b(recipeIndex)).l("Output");
                ur output = (theRecipe.e("ID") == -1) ? null : new ur(theRecipe.e("ID"), theRecipe.e("StackSize"), theRecipe.e("Damage"));
                if(output != null)
                    newSchematic.d.a("outputName", output.a + "x " +output.r());
                return newSchematic;
            }
        }
        return null;
    }

    /**
     * The result only reports that a Schematics list exists; recipeIndex is handed to the list as
     * given.
     */
    public static boolean removeSchematic(ur theCrafti, short recipeIndex)
    {
        if(theCrafti.d != null && theCrafti.d.b("Schematics"))
        {
            by theList = theCrafti.d.m("Schematics");
            theList.a(recipeIndex);
            return true;
        }
        return false;
    }
    public static boolean isValidRecipeIndex(ur theCrafti, int recipeIndex)
    {
        if(theCrafti != null)
        {
            if (theCrafti.d != null && theCrafti.d.b("Schematics"))
            {
                return theCrafti.d.m("Schematics").c() > recipeIndex;
            }
            return false;
        }
        return false;
    }
    //this is a wrapper that checks a copy of the player's inventory with the recursive function, then applies the changes if asked.
    public static final int craftLevelMax = 10;
    /**
     * Works on a copy of the inventory, so a failed run or a check-only run changes nothing. With
     * craftItem true and a GOOD result, only slots flagged altered are written back, and each
     * slot's list position is used as its inventory index.
     */
    public static RESULT canCraft(ur aCrafti, qx thePlayer, int recipeIndex, boolean craftItem)
    {
        if(isValidRecipeIndex(aCrafti, recipeIndex)) {
            List theInv = Utils.cloneInvIntoList(thePlayer.bJ.a);
            RESULT theResult = canCraft(aCrafti, theInv, getTinyOutputForRecipe(aCrafti, recipeIndex), recipeIndex, 0).result;
            if (theResult == RESULT.GOOD && craftItem) {
                int altered = 0;
                int i = 0;
                //write the altered slots back into the player's inventory.
                for (TinyItemStack aSlot : (List<TinyItemStack>)theInv) {
                    if(aSlot.altered) {
                        thePlayer.bJ.a(i, aSlot.toItemStack());
                        altered++;
                    }
                    i++;
                }
                System.out.println("Altered Slot Count: " + altered);
            }
            return theResult;
        }
        return RESULT.INVALID;
    }

//Recursive checker
    @SuppressWarnings("unchecked")
    public static CraftResult canCraft(ur aCrafti, List theInv, TinyItemStack itemWanted, int recipeIndex, int callIndex)
    {
        // Depth guard: the top call has callIndex 0 and each sub-recipe adds 1. With craftLevelMax
        // at 10, a chain may nest nine sub-recipes; the tenth level returns LOOPERR, which every
        // caller up the chain passes on.
        if(craftLevelMax == callIndex)
            return new CraftResult(RESULT.LOOPERR, theInv);

        // In a sub-call the wanted item is first taken directly, through its ore equivalents if it
        // has any. A GOOD take ends the call without crafting, and NEEDREC falls through to
        // crafting this recipe.
        if(callIndex > 0)
        {
            CraftResult theResult;
            //try ore first!
            List oreEquals = OreDictionary.getOres(OreDictionary.getOreID(itemWanted.toQuickItemStack()));
            if(oreEquals == null || oreEquals.size() < 1) //normal take
                theResult = takeItemFromItemStacks(theInv, itemWanted);
            else if(oreEquals.size() == 1) //single item ore take
                theResult = takeItemFromItemStacks(theInv, new TinyItemStack((ur) oreEquals.get(0)));
            else //multi item ore take
                theResult = takeItemsFromItemStacks(theInv, oreEquals);

            if (theResult.result == RESULT.NEEDSPACE || theResult.result == RESULT.GOOD || theResult.result == RESULT.LOOPERR) {
                if(theResult.result == RESULT.GOOD)
                {

                }
                return new CraftResult(theResult.result, theInv);
            }
        }

        if (itemWanted != null) {

            int workingIndex = 0;
            for (int i = 0; i < 9; i++) {
                // Empty slots are skipped; each filled slot must supply exactly one item, either
                // taken from the list or crafted.
                TinyItemStack workingItem = getTinyItemStackForRecipe(aCrafti, recipeIndex, i);
                if (workingItem == null) {
                    continue;
                }

                CraftResult theResult;

                // With no ore equivalents the exact item is taken, with one equivalent that item
                // is taken, and with several, takeItemsFromItemStacks takes the first one found in
                // list order.
                List oreEquals = OreDictionary.getOres(getOreDictForRecipe(aCrafti, recipeIndex, i));
                if (oreEquals == null || oreEquals.size() < 1) //normal take
                    theResult = takeItemFromItemStacks(theInv, workingItem);
                else if (oreEquals.size() == 1) //single item ore take
                    theResult = takeItemFromItemStacks(theInv, new TinyItemStack((ur) oreEquals.get(0)));
                else //multi item ore take
                    theResult = takeItemsFromItemStacks(theInv, oreEquals);

                // A GOOD take moves on to the next slot, NEEDSPACE or LOOPERR stops the whole
                // check, and NEEDREC leads to the sub-recipe search.
                if (theResult.result == RESULT.NEEDSPACE || theResult.result == RESULT.GOOD || theResult.result == RESULT.LOOPERR) {
                    if (theResult.result != RESULT.GOOD) {
                        return new CraftResult(theResult.result, theInv);
                    }
                } else {
                    //the item is missing, so try each recipe that outputs it; a failed try gives back what it took.
                    for (workingIndex = getRecipeIndex(aCrafti, workingItem, 0); workingIndex != -1; workingIndex = getRecipeIndex(aCrafti, workingItem, workingIndex + 1)) {
                        // A snapshot of every slot, including its altered flag, is taken before
                        // each attempt so a failed sub-recipe can be undone. For example, if a try
                        // takes 2 planks and then fails on a missing stick, the planks are put
                        // back before the next matching recipe is tried.
                        List before = new ArrayList();
                        for (TinyItemStack aSlot : (List<TinyItemStack>) theInv) {
                            TinyItemStack copy = aSlot.clone();
                            copy.altered = aSlot.altered;
                            before.add(copy);
                        }
                        // On success the sub-call has already consumed one of its own output for
                        // this slot, so the loop can stop there.
                        theResult = canCraft(aCrafti, theInv, workingItem, workingIndex, callIndex + 1);
                        if (theResult.result == RESULT.GOOD)
                            break;
                        if (theResult.result == RESULT.NEEDSPACE || theResult.result == RESULT.LOOPERR)
                            return new CraftResult(theResult.result, theInv);
                        // Restores the slots by replacing list entries with the snapshot copies.
                        // If every matching recipe fails, or none exists, theResult stays NEEDREC
                        // and the check returns NEEDREC.
                        for (int slot = 0; slot < before.size(); slot++)
                            theInv.set(slot, before.get(slot));
                    }

                    //a sub-recipe supplied this item
                    if (theResult.result == RESULT.GOOD)
                        continue;

                    //after recursing it was no good.
                    return new CraftResult(RESULT.NEEDREC, theInv);
                }
            }
        }
        //add the output to our inventory
        TinyItemStack addTo = getTinyOutputForRecipe(aCrafti, recipeIndex);
        //in a recursive call one of the output is used up by the parent recipe.
        if(callIndex > 0)
            addTo.stackSize--;

        // Example: a sub-recipe that makes 4 sticks for a parent needing one adds 3 to the list,
        // and an output of 1 in a sub-call adds nothing. At the top level the full output is
        // added.
        if(addTo.stackSize > 0) {
            CraftResult theResult = addItemToItemStacks(theInv, addTo);
            if (theResult.result != RESULT.GOOD) {
                return new CraftResult(RESULT.NEEDSPACE, theInv);
            }
        }

        return new CraftResult(RESULT.GOOD, theInv);
    }

    /**
     * Returns the first recipe at or after indexOffset whose output Utils.isItemEqual matches
     * neededItem, or -1 when none matches.
     */
    public static int getRecipeIndex(ur aCrafti, ur neededItem, int indexOffset)
    {
        if(aCrafti.d != null && aCrafti.d.b("Schematics"))
        {
            by theList = aCrafti.d.m("Schematics");
            for(int i = indexOffset; i < theList.c(); i++)
            {
                if(Utils.isItemEqual(getOutputForRecipe(aCrafti, i), neededItem))
                    return i;
            }
        }
        return -1;
    }

    /**
     * canCraft calls this overload with the last match plus 1 as indexOffset, which visits each
     * matching recipe in turn until it gets -1.
     */
    public static int getRecipeIndex(ur aCrafti, TinyItemStack neededItem, int indexOffset)
    {
        if(aCrafti.d != null && aCrafti.d.b("Schematics"))
        {
            by theList = aCrafti.d.m("Schematics");
            for(int i = indexOffset; i < theList.c(); i++)
            {
                if(Utils.isItemEqual(getTinyOutputForRecipe(aCrafti, i), neededItem))
                    return i;
            }
        }
        return -1;
    }

//All the methods needed for the recursive checker
    public static CraftResult takeItemFromItemStacks(List theInv, TinyItemStack toTake)
    {
        List tempInv = (ArrayList)((ArrayList)theInv).clone();
        // indexOf is used, so matching follows TinyItemStack.equals; only the first matching slot
        // is used, and one item is taken from it.
        int result = theInv.indexOf(toTake);
        if(result >= 0)
        {
            ((TinyItemStack)theInv.get(result)).stackSize--;
            // A slot that reaches zero is replaced rather than kept at zero: with the item from
            // tempStack.b().r() when tempStack.b().s() holds, otherwise with an empty
            // TinyItemStack that addItemToItemStacks can later find as free space.
            if(((TinyItemStack)theInv.get(result)).stackSize <=0) {
                //TODO: make it so it takes the charged version first.
                ur tempStack = ((TinyItemStack) theInv.get(result)).toQuickItemStack();
                if(tempStack.b().s()) {
                    up containItem = tempStack.b().r();
                    theInv.set(result, new TinyItemStack(containItem.cj, 0, 1, containItem.k()));
                }else {
                    theInv.set(result, new TinyItemStack());
                }
            }
            ((TinyItemStack)theInv.get(result)).setAltered();
            return new CraftResult(RESULT.GOOD, theInv);
        }
        theInv = tempInv;
        return new CraftResult(RESULT.NEEDREC, theInv);
    }

    /**
     * Tries each ore equivalent in order and stops at the first successful take, so at most one
     * item is removed; NEEDREC means none of them was present.
     */
    public static CraftResult takeItemsFromItemStacks(List theInv, List toTake)
    {
        for(int i = 0; i < toTake.size(); i++)
        {
            CraftResult theResult = takeItemFromItemStacks(theInv, new TinyItemStack((ur)toTake.get(i)));
            if(theResult.result == RESULT.GOOD)
                return new CraftResult(RESULT.GOOD,theInv);
        }
        return new CraftResult(RESULT.NEEDREC, theInv);
    }

    /**
     * Merges toAdd into matching stacks first and then into the first empty slot. toAdd's
     * stackSize drops as stacks fill, and on NEEDSPACE the stacks already filled stay filled in
     * the caller's list.
     */
    public static CraftResult addItemToItemStacks(List theInv, TinyItemStack toAdd)
    {
        List tempInv = (ArrayList)((ArrayList)theInv).clone();
        int theIndex;
        for(theIndex = theInv.indexOf(toAdd); theIndex != -1; theIndex = indexOfFrom(theInv, toAdd, theIndex + 1))
        {
            // Example: a slot holding 60 with a maxStack of 64 cannot take an add of 10, so toAdd
            // drops to 6, the slot becomes 64 and the search goes on; a later slot holding 30 then
            // takes all 6.
            if(((TinyItemStack)theInv.get(theIndex)).stackSize + toAdd.stackSize <= ((TinyItemStack)theInv.get(theIndex)).maxStack) // if we can add all to this stack
            {
                ((TinyItemStack)theInv.get(theIndex)).stackSize += toAdd.stackSize;
                ((TinyItemStack)theInv.get(theIndex)).setAltered();
                return new CraftResult(RESULT.GOOD, theInv);
            }else
            {
                //subtract from the item we are putting in the next slot
                toAdd.stackSize -= ((TinyItemStack)theInv.get(theIndex)).maxStack - ((TinyItemStack) theInv.get(theIndex)).stackSize;
                //fill the slot we are at from the item we are adding
                ((TinyItemStack)theInv.get(theIndex)).stackSize = ((TinyItemStack)theInv.get(theIndex)).maxStack;
                ((TinyItemStack)theInv.get(theIndex)).setAltered();
            }
        }
        //run out of stacks that has this type of item at all so far!
        theIndex = theInv.indexOf(new TinyItemStack());
        if(theIndex >= 0)
        {
            // The toAdd object itself is placed in the list, so it must not be reused by the
            // caller.
            theInv.set(theIndex, toAdd);
            ((TinyItemStack)theInv.get(theIndex)).setAltered();
            return new CraftResult(RESULT.GOOD, theInv);
        }
        theInv = tempInv;
        //no room left in the inventory
        return new CraftResult(RESULT.NEEDSPACE, theInv);
    }

    //index of the next match at or after fromIndex, as an index into the whole list
    private static int indexOfFrom(List theList, Object toFind, int fromIndex)
    {
        // Searches a subList view and converts the hit back to a whole-list index: fromIndex 2
        // with a hit at view position 1 gives 3. A fromIndex equal to the list size gives an empty
        // view and -1, which ends the loop in addItemToItemStacks.
        int offset = theList.subList(fromIndex, theList.size()).indexOf(toFind);
        return offset == -1 ? -1 : fromIndex + offset;
    }
}
