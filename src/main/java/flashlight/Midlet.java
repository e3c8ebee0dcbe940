/*
 * Fills the screen with a chosen colour and swaps the soft-key menu between a colour menu and a
 * language menu on one shared ColorCanvas. commandAction dispatches on command identity. The
 * language command and showMenu each remove the other menu's commands, create fresh ones labelled
 * through Translator in the current language, and attach them to the canvas. Start and exit each
 * pass a configuration table to a VservManager, and startApp reaches startMainApp only after
 * VservManager.startMainApp is set.
 */
package flashlight;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.ColorCanvas;
import unnamed.Translator;

public class Midlet extends MIDlet
        implements CommandListener {
    
    /**
     * Created on the first menu build and kept afterwards, so the chosen colour and mode survive
     * menu swaps.
     */
    private ColorCanvas canvas;
    /**
     * Every command field is replaced each time its menu is rebuilt; the identity checks in
     * commandAction work because the fields always hold the instances currently attached.
     */
    private Command exitCommand;
    private Command greenCommand;
    private Command blueCommand;
    private Command redCommand;
    private Command whiteCommand;
    private Command blackCommand;
    private Command grayCommand;
    private Command pinkCommand;
    private Command rainbowCommand;
    private Command languageCommand;
    private Command aboutCommand;
    private Command backCommand;
    private Command portugueseCommand;
    private Command englishCommand;
    private Command spanishCommand;
    private Command italianCommand;
    
    public void commandAction(Command c, Displayable d) {
        // Uses reference comparison, so a command from an older build that is no longer a field
        // matches no branch and is ignored.
        if(c == exitCommand)
            destroyApp(false);
        else if(c == blueCommand)
            canvas.setBackgroundColor(0x0000FF);
        else if(c == greenCommand)
            canvas.setBackgroundColor(0x00FF00);
        else if(c == redCommand)
            canvas.setBackgroundColor(0xFF0000);
        else if(c == whiteCommand)
            canvas.setBackgroundColor(0xFFFFFF);
        else if(c == blackCommand)
            canvas.setBackgroundColor(0x000000);
        else if(c == grayCommand)
            canvas.setBackgroundColor(0xDEDEDE);
        else if(c == pinkCommand)
            canvas.setBackgroundColor(0xFF00FF);
        else if(c == rainbowCommand)
            canvas.setBackgroundColor(-1);
        else if(c == languageCommand) {
            // With an existing canvas, the colour-menu commands must be removed first, or they
            // would stay next to the language entries.
            if(canvas == null) canvas = new ColorCanvas();
            else {
                canvas.removeCommand(exitCommand);
                canvas.removeCommand(blueCommand);
                canvas.removeCommand(greenCommand);
                canvas.removeCommand(redCommand);
                canvas.removeCommand(whiteCommand);
                canvas.removeCommand(blackCommand);
                canvas.removeCommand(grayCommand);
                canvas.removeCommand(pinkCommand);
                canvas.removeCommand(rainbowCommand);
                canvas.removeCommand(languageCommand);
                canvas.removeCommand(aboutCommand);
            }
            // Destrói os comandos do menu
            englishCommand = spanishCommand = italianCommand = portugueseCommand = null;
            // Only a hint to the VM; the old commands are already unreachable once detached and
            // nulled.
            System.gc();
            // Recria o menu
            portugueseCommand = new Command("Português", Command.SCREEN, 1);
            // The language names are fixed literals and are not passed through Translator, so each
            // stays readable in every language.
            englishCommand = new Command("Engish", Command.SCREEN, 1);
            spanishCommand = new Command("Españhol", Command.SCREEN, 1);
            italianCommand = new Command("Italiano", Command.SCREEN, 1);
            // The only translated entry here, so Back follows the current language.
            backCommand = new Command(Translator.translate("Voltar"), Command.BACK, 2);            
            canvas.addCommand(portugueseCommand);
            canvas.addCommand(englishCommand);
            canvas.addCommand(spanishCommand);
            canvas.addCommand(italianCommand);
            canvas.addCommand(backCommand);
            // Set again after every rebuild; the call is needed on the first build, when the
            // canvas is new.
            canvas.setCommandListener(this);
            // Mode 2 makes paint draw the "select the language" prompt even after a colour was
            // chosen, since paint checks menuMode == 2 along with showInstructions.
            canvas.setMenuMode(2);
            canvas.repaint();
            Display.getDisplay(this).setCurrent(canvas); 
        }
        else if(c == aboutCommand)
            canvas.showAbout();
        else if(c == backCommand)
            showMenu();
        else if(c == portugueseCommand)
            setLanguage("pt");
        else if(c == englishCommand)
            setLanguage("en");
        else if(c == spanishCommand)
            setLanguage("es");
        else if(c == italianCommand)
            setLanguage("it");
    }
    
    /**
     * The language is switched before showMenu, so the rebuilt labels come out translated; for
     * example "en" turns the exit label into "Exit".
     */
    private void setLanguage(String language) {
        Translator.setLanguage(language);
        showMenu();
    }
    
    private final void showMenu() {       
        // On the first call there is no canvas and no language commands yet; later calls detach
        // the language menu's five commands, Back included.
        if(canvas == null) canvas = new ColorCanvas();
        else {
            // Destrói os comandos do menu
            canvas.removeCommand(portugueseCommand);
            canvas.removeCommand(englishCommand);
            canvas.removeCommand(spanishCommand);
            canvas.removeCommand(italianCommand);
            canvas.removeCommand(backCommand);
        }
        // Destrói os comandos do menu
        blueCommand = greenCommand = redCommand = whiteCommand = blackCommand = 
        grayCommand = pinkCommand = rainbowCommand = exitCommand = 
        languageCommand = aboutCommand = null;
        // Only a hint, as in the language branch.
        System.gc();
        // Recria o menu
        exitCommand = new Command(Translator.translate("Sair"), Command.EXIT, 1);
        blueCommand = new Command(Translator.translate("Azul"), Command.SCREEN, 2);
        greenCommand = new Command(Translator.translate("Verde"), Command.SCREEN, 2);
        redCommand = new Command(Translator.translate("Vermelha"), Command.SCREEN, 2);
        whiteCommand = new Command(Translator.translate("Branca"), Command.SCREEN, 2);
        blackCommand = new Command(Translator.translate("Preta"), Command.SCREEN, 2);
        grayCommand = new Command(Translator.translate("Cinza"), Command.SCREEN, 2);
        pinkCommand = new Command(Translator.translate("Rosa"), Command.SCREEN, 2);
        rainbowCommand = new Command(Translator.translate("Arco-iris"), Command.SCREEN, 2);
        languageCommand = new Command(Translator.translate("Idioma"), Command.SCREEN, 3);
        aboutCommand = new Command(Translator.translate("Sobre"), Command.SCREEN, 3);
        canvas.addCommand(exitCommand);
        canvas.addCommand(blueCommand);
        canvas.addCommand(greenCommand);
        canvas.addCommand(redCommand);
        canvas.addCommand(whiteCommand);
        canvas.addCommand(blackCommand);
        canvas.addCommand(grayCommand);
        canvas.addCommand(pinkCommand);
        canvas.addCommand(rainbowCommand);
        canvas.addCommand(languageCommand);
        canvas.addCommand(aboutCommand);
        canvas.setCommandListener(this);
        // Mode 1 restores the "select the colour" prompt while instructions are still shown.
        canvas.setMenuMode(1);
        canvas.repaint();
        Display.getDisplay(this).setCurrent(canvas);     
    }
    /*
     VSERV-MIDLET STARTS
     */
    static Hashtable configHashTable;
    /**
     * Holds the instance handed to the VservManager in destroyApp.
     */
    static MIDlet vservMidlet;
    /**
     * These two flags keep startApp and destroyApp from building a second manager when they are
     * called again.
     */
    static boolean isStartInstanceRunning = false;
    static boolean isEndInstanceRunning = false;

    // Pauses the Application
    public void pauseApp() {

        // main application not started yet, nothing to pause
        if (VservManager.startMainApp == false) {
            // The menu has not been built yet, so there is nothing to pause.
            return;
        }

        pauseMainApp();
    }
    // Starts the main application.

    public void startMainApp() {
        // constructorMainApp must have run before this, since showMenu translates every label.
        // The menu is built once; a resume after pause keeps the canvas and its menu as they were.
        if(canvas == null) showMenu();
    }

    public void pauseMainApp() {
    }
    // Initializes the translations.

    public void constructorMainApp() {
        // Picks the starting language from the device locale and fills the translation table,
        // which translate dereferences and which is null until this runs.
        Translator.init();
    }

    // Destroys the Application

    public void destroyApp(boolean unconditional) {

        // The exit command also arrives here through commandAction with unconditional false.
        vservMidlet = this;
        // A repeated call after the first returns at once, without a second manager.
        if (isEndInstanceRunning) {
            return;
        }

        isEndInstanceRunning = true;
        // A new table replaces the shared static one on every run, and this one names the end
        // template.
        configHashTable = new Hashtable();
        //vserv parameters
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "2877f96a");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservManager =
                new VservManager(vservMidlet, configHashTable);
        // This method never calls notifyDestroyed itself; what happens next is left to the
        // manager.
        vservManager.showAtEnd(); // show static ad resource at end

    }
    // Starts the Application

    protected void startApp() {

        // Once the flag is set, every later startApp, a resume after pause included, goes to the
        // main app.
        if (VservManager.startMainApp) // after resource ad is shown
        {
            // A resume after pause comes through here as well, and startMainApp leaves an existing
            // canvas unchanged.
            startMainApp();
            return;
        }
        // Blocks a second start sequence while the first is still waiting for the flag to be set.
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        // Same keys as in destroyApp, apart from the start template.
        configHashTable = new Hashtable();

        //vserv parameters
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "2877f96a");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtStart();
    }
    /*
     VSSERV-MIDLET ENDS
     */
}
