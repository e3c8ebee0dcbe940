package flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.util.MIDletSystemProperties;

/**
 * Starts the app in the emulator with no window, uses its menu as the emulator does and reads
 * the screen by painting it into an image. Each start loads the app afresh in a new MIDlet class
 * loader, so its statics start afresh too.
 */
public class MidletTest {
    
    /** The app that runs: static, since every test's start exits the one before it. */
    private static MIDletAccess app;
    
    /**
     * The emulator keeps one menu for all screens, and each screen that is shown rebuilds it; two
     * at once break it. So the app that runs is exited first, and the launcher that the emulator
     * then shows is waited for; then the app starts and is waited for until its screen is shown.
     */
    private void start(String locale) throws Exception {
        if(app != null) {
            app.destroyApp(true);
            settle();
        }
        MIDletSystemProperties.setProperty("microedition.locale", locale);
        Headless.main(new String[] {"--rms", "memory", "flashlight.Midlet"});
        app = MIDletBridge.getMIDletAccess();
        settle();
    }
    
    /** Runs the job on the display's event thread, where the emulator shows and paints screens. */
    private static void onEventThread(DisplayAccess display, Runnable job) throws Exception {
        FutureTask task = new FutureTask(job, null);
        display.getDisplay().callSerially(task);
        task.get(5, TimeUnit.SECONDS);
    }
    
    /**
     * Waits until the emulator has shown and painted what the MIDlet that runs has asked for: the
     * app, or the launcher once the app has ended.
     */
    private static void settle() throws Exception {
        onEventThread(MIDletBridge.getMIDletAccess().getDisplayAccess(), new Runnable() {
            public void run() {
                // Nothing: once this runs, the events queued before it are done.
            }
        });
    }
    
    private DisplayAccess display() {
        return app.getDisplayAccess();
    }
    
    private Vector commands() throws Exception {
        java.lang.reflect.Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector)getCommands.invoke(display().getCurrent());
    }
    
    private String labels() throws Exception {
        StringBuffer labels = new StringBuffer();
        Vector commands = commands();
        for(int i = 0; i < commands.size(); i++)
            labels.append(i > 0 ? ", " : "").append(((Command)commands.elementAt(i)).getLabel());
        return labels.toString();
    }
    
    /** Fires the command of that label on the current screen, as the emulator's menu does. */
    private void choose(String label) throws Exception {
        Vector commands = commands();
        for(int i = 0; i < commands.size(); i++)
            if(((Command)commands.elementAt(i)).getLabel().equals(label)) {
                final Command command = (Command)commands.elementAt(i);
                onEventThread(display(), new Runnable() {
                    public void run() {
                        display().commandAction(command, display().getCurrent());
                    }
                });
                settle();
                return;
            }
        throw new AssertionError(label + " is not in " + labels());
    }
    
    private int[] screen() throws Exception {
        Displayable canvas = display().getCurrent();
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.getClass().getMethod("paint", Graphics.class).invoke(canvas, image.getGraphics());
        return pixels(image);
    }
    
    private static int[] pixels(Image image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for(int i = 0; i < pixels.length; i++)
            pixels[i] &= 0xFFFFFF;
        return pixels;
    }
    
    /** The screen the canvas must show: the colour, then each line centred, from dy[i]. */
    private int[] expected(int background, int text, String[] lines, int[] dy) {
        Displayable canvas = display().getCurrent();
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Graphics g = image.getGraphics();
        g.setColor(background);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        g.setColor(text);
        for(int i = 0; i < lines.length; i++)
            g.drawString(lines[i], canvas.getWidth() / 2, canvas.getHeight() / 2 + dy[i],
                    Graphics.TOP | Graphics.HCENTER);
        return pixels(image);
    }
    
    private int[] filled(int background) {
        return expected(background, 0, new String[0], new int[0]);
    }
    
    private int[] instructions(int background, String first, String second) {
        return expected(background, 0, new String[] {first, second}, new int[] {-10, 10});
    }
    
    private void assertScreen(int[] expected) throws Exception {
        assertArrayEquals(expected, screen());
    }
    
    private static final String ENGLISH_MENU = "Exit, Blue, Green, Red, White, Black, Gray, Pink, "
            + "Rainbow, Language..., About...";
    
    @Test
    public void startShowsTheColourMenuAndInstructions() throws Exception {
        start("en");
        assertEquals(ENGLISH_MENU, labels());
        assertScreen(instructions(0xFFFFFF, "Use the menu to", "change the color."));
    }
    
    @Test
    public void coloursFillTheCanvas() throws Exception {
        start("en");
        choose("Blue");
        assertScreen(filled(0x0000FF));
        choose("Black");
        assertScreen(filled(0x000000));
    }
    
    @Test
    public void rainbowCyclesSevenBandsFromTheTop() throws Exception {
        start("en");
        choose("Rainbow");
        int width = display().getCurrent().getWidth();
        int[] screen = screen();
        int[] bands = {0xFF0000, 0xFFA000, 0xFFFF00, 0x00FF00, 0x0000FF, 0x4B0082, 0xC800FF};
        for(int y = 0; y < 160; y += 19)
            assertEquals("y " + y, bands[y / 20 % 7], screen[y * width]);
    }
    
    @Test
    public void languageMenuChangesTheLanguageAndGoesBack() throws Exception {
        start("en");
        choose("Language...");
        assertEquals(5, commands().size());
        assertScreen(instructions(0xFFFFFF, "Use the menu to", "change the language."));
        choose("Back");
        assertEquals(ENGLISH_MENU, labels());
        choose("Language...");
        choose("Italiano");
        assertEquals("Uscita, Blu, Verde, Rosso, Bianco, Nero, Grigio, Colore rosa, Arcobaleno, "
                + "Lingua..., Circa...", labels());
        choose("Blu");
        assertScreen(filled(0x0000FF));
    }
    
    @Test
    public void aboutDrawsTheCreditsInWhiteOnBlack() throws Exception {
        start("en");
        choose("Black");
        choose("About...");
        assertScreen(expected(0x000000, 0xFFFFFF, new String[] {"Example Studio",
            "www.examplestudio", " .example"}, new int[] {-15, 5, 25}));
    }
    
    @Test
    public void exitDestroysTheAppOnce() throws Exception {
        start("en");
        choose("Exit");
        Object launcher = MIDletBridge.getCurrentMIDlet();
        assertEquals("org.microemu.app.launcher.Launcher", launcher.getClass().getName());
        app.destroyApp(true);
        assertSame(launcher, MIDletBridge.getCurrentMIDlet());
    }
    
    @Test
    public void deviceLanguageAtStart() throws Exception {
        String[][] cases = {{"pt-BR", "Sair"}, {"en", "Exit"}, {"fr", "Sair"}, {"en_US", "Sair"}};
        for(int i = 0; i < cases.length; i++) {
            start(cases[i][0]);
            assertEquals(cases[i][0], cases[i][1], ((Command)commands().elementAt(0)).getLabel());
        }
    }
    
    @Test
    public void resumeAfterPauseKeepsOneMenu() throws Exception {
        start("en");
        choose("Green");
        app.pauseApp();
        app.startApp();
        assertEquals(ENGLISH_MENU, labels());
        assertScreen(filled(0x00FF00));
        choose("Red");
        assertScreen(filled(0xFF0000));
    }
}
