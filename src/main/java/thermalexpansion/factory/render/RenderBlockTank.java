/*
 * Renders a portable tank as a shell built from static model parts (top, four sides, bottom) plus
 * a liquid column drawn from cached GL display lists. Each liquid (id, meta) gets RENDER_LEVELS
 * precompiled lists of rising height. They are built on first use and kept in a static map for the
 * life of the class. The tile entry point a draws the shell through render and then the liquid
 * through renderLiquid. RenderItemTank calls the same two methods for items, passing a null world.
 */
package thermalexpansion.factory.render;

import cofh.core.BlockUtils;

import java.util.Arrays;
import java.util.HashMap;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.liquids.LiquidStack;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.GLAllocation;
import unnamed.axa;
import unnamed.ayf;
import unnamed.any;
import unnamed.bdx;
import unnamed.yc;

public class RenderBlockTank extends bdx {

	static axa model = new axa() {};
    static ayf top;
    /**
     * Index 0 and index 1 are alternate parts with texture offsets (0,31) and (0,47); render picks
     * one by its mode flag, and bottom works the same way.
     */
    static ayf[] sides = new ayf[2];
    static ayf[] bottom = new ayf[2];
    
  //Allocate display lists
  	static HashMap displayLists = new HashMap();
  	String texture;
  	
  	/**
  	 * Number of cached fill heights per liquid; the display list at index s is drawn at s/100 of
  	 * the fill range.
  	 */
  	public static final int RENDER_LEVELS = 100;

    static {    	
        // Runs once per class load; every part shares model, the (128, 64) argument to b and the
        // rotation point (8, 8, 8).
        top = new ayf(model,36,0);
        top.b(128,64);
        top.a(-6F, 7F, -6F, 12, 1, 12);
        top.setRotationPoint(8F, 8F, 8F);
        sides[0] = new ayf(model, 0,31);
        sides[0].b(128,64);
        sides[0].a(-6F, -8F, -6F, 12, 16, 1);
        sides[0].setRotationPoint(8F, 8F, 8F);
        sides[1] = new ayf(model, 0,47);
        sides[1].b(128,64);
        sides[1].a(-6F, -8F, -6F, 12, 16, 1);
        sides[1].setRotationPoint(8F, 8F, 8F);
        bottom[0] = new ayf(model,0,0);
        bottom[0].b(128,64);
        bottom[0].a(-6F, -8F, -6F, 12, 1, 12);
        bottom[0].setRotationPoint(8F, 8F, 8F);
        bottom[1] = new ayf(model,0,13);
        bottom[1].b(128,64);
        bottom[1].a(-6F, -8F, -6F, 12, 1, 12);
        bottom[1].setRotationPoint(8F, 8F, 8F);
    }
	
	public RenderBlockTank(String theTexture)
	{	
		texture = theTexture;
	}
	
    //Gets a display list to render with, or computes one
  	private int[] getLiquidDisplayList(LiquidStack liquid, yc world)
  	{
  		// Arrays.asList gives a List with value equality, so a freshly built key finds an entry
  		// stored earlier.
  		if (displayLists.containsKey(Arrays.asList(liquid.itemID, liquid.itemMeta)))
  		{
  			return (int[]) displayLists.get(Arrays.asList(liquid.itemID, liquid.itemMeta));
  		}
  		
  		//Makes a new display list
  		int[] d = new int[RENDER_LEVELS];
  		// The array is put in the map before its lists are compiled, and later calls return this
  		// same array.
  		displayLists.put(Arrays.asList(liquid.itemID, liquid.itemMeta), d);
  		
		RenderBlock block = new RenderBlock();
		block.texture = BlockUtils.getBlockOrItemTexture(liquid.itemID, liquid.itemMeta);
		block.textureFile = BlockUtils.getBlockOrItemTextureFile(liquid.itemID);
		
    	// The liquid floor sits at 2.9/40 = 0.0725 and the full top at 39.6/40 = 0.99 of the block
    	// height.
    	float startLiquid = 2.9f / 40f;
    	float fillLiquid = 39.6f / 40f;
  		for (int s = 0; s < RENDER_LEVELS; s++)
  		{
  			d[s] = GLAllocation.generateDisplayLists(1);
  			
  			GL11.glNewList(d[s], GL11.GL_COMPILE);
  			
  			// The X/Z bounds 0.1975..0.8025 give a column 0.605 wide, centred on 0.5.
  			block.minX = 0.1975;
            block.minY = startLiquid;
            block.minZ = 0.1975;
            block.maxX = 0.8025;
            // For s = 0, maxY equals minY and the column has no height; for s = 99 it is 0.0725 +
            // 99×0.9175/100 ≈ 0.981.
            block.maxY = startLiquid + s*(fillLiquid-startLiquid)/RENDER_LEVELS;
            block.maxZ = 0.8025;
            RenderUtils.renderBlock(block, world, 0, 0, 0, false, true);
  			
			GL11.glEndList();
  		}
		return d;
  	}
	
    public void render(boolean mode, LiquidStack liquid, double x, double y, double z)
    {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);

        ForgeHooksClient.bindTexture(texture, 0);
        
        // The top is drawn the same in both modes; 0.0625 is 1/16.
        top.a(0.0625F);
        
        if (mode)
        {
	        // The single side part is redrawn four times, with f, g and h set from rows 2 to 5 of
	        // RenderUtils.angleBaseXPos.
	        for (int s = 2; s < 6; s++)
	        {
	        	sides[1].f = RenderUtils.angleBaseXPos[s][0];
	        	sides[1].g = RenderUtils.angleBaseXPos[s][1];
	        	sides[1].h = RenderUtils.angleBaseXPos[s][2];
	        	sides[1].a(0.0625F);
	        }
	        bottom[1].a(0.0625F);
        } else {
	        for (int s = 2; s < 6; s++)
	        {
				sides[0].f = RenderUtils.angleBaseXPos[s][0];
				sides[0].g = RenderUtils.angleBaseXPos[s][1];
				sides[0].h = RenderUtils.angleBaseXPos[s][2];
				sides[0].a(0.0625F);
	        }
			bottom[0].a(0.0625F);
        }
        
        if (liquid == null || liquid.itemID <= 0 || liquid.amount <= 0){
        	GL11.glPopMatrix();
	        return;
        }
        
        GL11.glPopMatrix();
        return;
    }
    
    public void renderLiquid(LiquidStack liquid, yc world, int capacity, double x, double y, double z)
    {
    	if (liquid == null || liquid.amount <= 0 || liquid.itemID <= 0) return;
    	
        int[] displayList = getLiquidDisplayList(liquid, world);
        if (displayList == null) return;

        GL11.glPushMatrix();
        // Lighting is off only while the liquid list is called and is switched back on before the
        // matrix is popped.
        GL11.glDisable(GL11.GL_LIGHTING);
        ForgeHooksClient.bindTexture(BlockUtils.getBlockOrItemTextureFile(liquid.itemID), 0);
        GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);
        // The fill fraction picks the level: 4000 of 8000 gives 0.5×99 = 49.5, which is cut to 49.
        // The index stays within 0..99 only while amount does not exceed capacity.
        GL11.glCallList(displayList[(int) (((float) liquid.amount/ (float) capacity) * (RENDER_LEVELS - 1))]);
        GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
    }

    public void a(any tile, double x, double y, double z, float f)
    {
    	// The cast assumes this renderer is registered only for TilePortableTank.
    	TilePortableTank theTile = (TilePortableTank)tile;
    	render(theTile.mode, theTile.getTankLiquid(), x, y, z);
    	// The shell is drawn first and the liquid second, both at the same offset.
    	renderLiquid(theTile.getTankLiquid(), theTile.k, theTile.myTank.getCapacity(), x, y, z);
    }
	

}
