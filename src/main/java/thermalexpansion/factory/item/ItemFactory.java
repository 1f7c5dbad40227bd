/*
 * Multi-subtype item whose stack's j() value picks one of three METAS by ordinal: 0 schematic, 1
 * craftinomicon, 2 sketchpad. The subtype decides which tooltip lines are added, whether
 * right-click opens a GUI, and how the display name is built.
 */
package thermalexpansion.factory.item;

import cofh.core.CoreUtils;

import java.util.List;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.factory.item.helpers.SchematicHelper;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemFactory extends ItemTE
{

    public static enum METAS
    {
        SCHEMATIC, CRAFTINOMICON, SKETCHPAD
    }

    /**
     * Indexed by meta and filled through setGuiId and setPacketId. A slot that was never set stays
     * 0, and a meta of 3 or more is out of range.
     */
    public static int[] guiID = new int[METAS.values().length];
    public static int[] packetID = new int[METAS.values().length];

    public ItemFactory(int id)
    {
        super(id);
        d(1);
    }

    public void a(ur stack, qx player, List list, boolean check)
    {

        if (stack.j() == METAS.SCHEMATIC.ordinal())
        {
            SchematicHelper.addSchematicTooltips(list, stack);
        }
        else if (stack.j() == METAS.CRAFTINOMICON.ordinal())
        {

            // Shows 0 recipes when stack.d is null or b("Schematics") is false; otherwise it shows
            // the c() of the Schematics entry.
            list.add("  Recipes: "
                    + (stack.d == null ? 0 : !stack.d.b("Schematics") ? 0 : stack.d.m("Schematics")
                            .c()));

        }

    }

    public ur onItemRightClick(ur stack, yc world, qx player)
    {
        // Only the craftinomicon and sketchpad subtypes open a GUI, and only when player.ah()
        // holds. The stack is returned unchanged either way.
        if (player.ah() && (stack.j() == METAS.CRAFTINOMICON.ordinal() || stack.j() == METAS.SKETCHPAD.ordinal()))
        {
            player.openGui(ThermalExpansionFactory.instance, guiID[stack.j()], world, (int) player.t, (int) player.u, (int) player.v);
        }
        return stack;
    }

    public static void setGuiId(int id, int meta)
    {

        guiID[meta] = id;
    }
    
    public static void setPacketId(int id, int meta)
    {

        packetID[meta] = id;
    }

    @Override
    public String l(ur theStack)
    {
        if (SchematicHelper.isSchematic(theStack))
        {
            return CoreUtils.localize(d(theStack)) + SchematicHelper.getOutputName(theStack);
        }
        else
        {
            return super.l(theStack);
        }
    }

}
