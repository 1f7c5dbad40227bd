package thermalexpansion.factory.item;

import cofh.core.CoreUtils;

import java.util.List;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.factory.item.helpers.SchematicHelper;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.World;

public class ItemFactory extends ItemTE
{

    public static enum METAS
    {
        SCHEMATIC, CRAFTINOMICON, SKETCHPAD
    }

    /**
     * These arrays are indexed by metadata, which equals the METAS ordinal. Any slot not set
     * through setGuiId or setPacketId stays 0.
     */
    public static int[] guiID = new int[METAS.values().length];
    public static int[] packetID = new int[METAS.values().length];

    public ItemFactory(int i)
    {
        super(i);
        setMaxStackSize(1);
    }

    public void addInformation(ItemStack stack, EntityPlayer player, List list, boolean check)
    {

        if (stack.getItemDamage() == METAS.SCHEMATIC.ordinal())
        {
            SchematicHelper.addSchematicTooltips(list, stack);
        }
        else if (stack.getItemDamage() == METAS.CRAFTINOMICON.ordinal())
        {

            // If the stack has no tag, or the tag has no "Schematics" list, the count is 0.
            list.add("  Recipes: "
                    + (stack.stackTagCompound == null ? 0 : !stack.stackTagCompound.hasKey("Schematics") ? 0 : stack.stackTagCompound.getTagList("Schematics")
                            .tagCount()));

        }

    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        // Only a sneaking right-click on a craftinomicon or sketchpad opens a GUI. The damage
        // value indexes guiID directly, so the GUI id must be registered for that meta first.
        if (player.isSneaking() && (stack.getItemDamage() == METAS.CRAFTINOMICON.ordinal() || stack.getItemDamage() == METAS.SKETCHPAD.ordinal()))
        {
            player.openGui(ThermalExpansionFactory.instance, guiID[stack.getItemDamage()], world, (int) player.posX, (int) player.posY, (int) player.posZ);
        }
        return stack;
    }

    public static void setGuiId(int id, int meta)
    {

        // If meta is outside 0..2, this throws ArrayIndexOutOfBoundsException.
        guiID[meta] = id;
    }
    
    public static void setPacketId(int id, int meta)
    {

        packetID[meta] = id;
    }

    @Override
    public String getItemDisplayName(ItemStack theStack)
    {
        if (SchematicHelper.isSchematic(theStack))
        {
            return CoreUtils.localize(getUnlocalizedName(theStack)) + SchematicHelper.getOutputName(theStack);
        }
        else
        {
            return super.getItemDisplayName(theStack);
        }
    }

}
