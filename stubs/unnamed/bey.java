package unnamed;

// Stand-in for the game's main menu screen (client; host class, obfuscated name bey).
public class bey extends GuiScreen {

}
