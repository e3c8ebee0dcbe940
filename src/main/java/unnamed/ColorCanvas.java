package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Tela para escolha de cores.
 */
public final class ColorCanvas extends Canvas {
    /**
     * These are the seven bands painted from top to bottom when the background is -1.
     */
    private final int[] stripeColors = {
        0xFF0000,
        0xFFA000,
        0xFFFF00,
        0x00FF00,             
        0x0000FF,
        0x4B0082,
        0xC800FF
    };
    /**
     * Computed once at construction, so a later size change does not move the text.
     */
    private final int centerX = getWidth() / 2;
    private final int centerY = getHeight() / 2;
    private int backgroundColor = 0xFFFFFF;
    private int textColor = 0x000000;
    private int menuMode = 1;
    private boolean showInstructions = true;
    private boolean showAbout = false;
    
    public final void paint(Graphics g) {
        // Pinta o fundo
        g.setColor(backgroundColor);
        // 0xFFFFFFFF is the int -1 that the rainbow command passes. It cannot equal any 24-bit
        // colour.
        if(backgroundColor == 0xFFFFFFFF) {
            int i = 0;
            for(int y = 0; y < getHeight(); y += 20) {                
                // Bands 20 px high cycle through the seven colours. A 100 px screen gets red,
                // orange, yellow, green and blue.
                g.setColor(stripeColors[i++ % stripeColors.length]);
                g.fillRect(0, y, getWidth(), y + 20);                
            }
        }
        else {
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setColor(textColor);
        // Instruções de uso ou o sobre
        if(showInstructions || menuMode == 2) {
            g.drawString(Translator.translate("Utilize o menu para"), centerX, centerY - 10, 
                    Graphics.TOP | Graphics.HCENTER);
            g.drawString(Translator.translate("selecionar") + " " + 
                    (menuMode == 1 ? Translator.translate("a cor") : Translator.translate("o idioma")), 
                    centerX, 
                    centerY + 10, 
                    Graphics.TOP | Graphics.HCENTER);
        }
        else if(showAbout) {
            g.drawString("Example Studio", centerX, centerY - 15, Graphics.TOP | Graphics.HCENTER);
            g.drawString("www.examplestudio", centerX, centerY + 5, Graphics.TOP | Graphics.HCENTER);
            g.drawString(" .example", centerX, centerY + 25, Graphics.TOP | Graphics.HCENTER);
        }
    }
    
    /**
     * Define a cor de fundo a ser pintada na tela.
     * 
     * @param backgroundColor A cor de fundo da tela.
     */
    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Black and rainbow get white text. Every other colour, gray included, gets black text.
        this.textColor = backgroundColor == 0 || backgroundColor == 0xFFFFFFFF ? 0xFFFFFF : 0;
        showInstructions = false;
        showAbout = false;
        repaint();
    }
        
    /**
     * Mostra o crédito
     */
    public final void showAbout() {
        showAbout = true;
        showInstructions = false;
        repaint();
    }
    
    /**
     * Define o modo do menu para que mostrar as instruções conforme o tipo de menu.
     * 
     * @param menuMode Os modos possíveis são 1 para o menu de cores e 2 para o menu de idiomas.
     */
    public final void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }        
}
