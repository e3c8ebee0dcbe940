package unnamed;

import java.util.Hashtable;

/**
 * Responsável pela tradução do aplicativo.
 */
public abstract class Translator {
    /** Armazena o idioma atual. */
    private static String language;
    /** Armazena as traduções. */
    private static Hashtable translations = null;
    
    /**
     * Define o idioma inicial e monta a tabela de traduções.
     */
    public static final void init() {
        String locale;
        // The default is pt. Every call to init resets it, overriding an earlier setLanguage.
        language = "pt";
        // Define o idioma inicial
        if((locale = System.getProperty("microedition.locale")) != null) {            
            // "pt-BR" has its dash at index 2 and becomes "pt". A locale with no dash, such as
            // "en", is kept whole. Any other form, such as "en_US", fails the check below, and pt
            // remains.
            // Ajusta a sigla do idioma removendo o país
            if(locale.indexOf("-") == 2)
                locale = locale.substring(0, 2);
            // Verifica se o idioma é válido                  
            if(locale.equals("pt") ||
               locale.equals("en") ||
               locale.equals("es") ||
               locale.equals("it")) {
                language = locale;
            }
        }
        // Inicia a tabela de traduções
        if(translations == null) {
            // The table is built only once; a later init only recomputes the language. A key is
            // the language code, a space, and the Portuguese source word, so "en Azul" maps to
            // "Blue". Each language needs an entry for every word passed to translate.
            translations = new Hashtable();
            // Português
            translations.put("pt " + "Azul", "Azul");
            translations.put("pt " + "Verde", "Verde");
            translations.put("pt " + "Vermelha", "Vermelho");
            translations.put("pt " + "Branca", "Branco");
            translations.put("pt " + "Preta", "Preto");
            translations.put("pt " + "Cinza", "Cinza");
            translations.put("pt " + "Rosa", "Cor-de-rosa");
            translations.put("pt " + "Arco-iris", "Arco-íris");
            translations.put("pt " + "Idioma", "Idioma...");
            translations.put("pt " + "Sobre", "Sobre...");
            translations.put("pt " + "Sair", "Sair");
            translations.put("pt " + "Utilize o menu para", "Utilize o menu para");
            translations.put("pt " + "selecionar", "selecionar");
            translations.put("pt " + "a cor", "a cor.");
            translations.put("pt " + "o idioma", "o idioma.");
            translations.put("pt " + "Voltar", "Voltar...");
            // Inglês
            translations.put("en " + "Azul", "Blue");
            translations.put("en " + "Verde", "Green");
            translations.put("en " + "Vermelha", "Red");
            translations.put("en " + "Branca", "White");
            translations.put("en " + "Preta", "Black");
            translations.put("en " + "Cinza", "Gray");
            translations.put("en " + "Rosa", "Pink");
            translations.put("en " + "Arco-iris", "Rainbow");
            translations.put("en " + "Idioma", "Language...");
            translations.put("en " + "Sobre", "About...");
            translations.put("en " + "Sair", "Exit");
            translations.put("en " + "Utilize o menu para", "Use the menu to");
            translations.put("en " + "selecionar", "change");
            translations.put("en " + "a cor", "the color.");
            translations.put("en " + "o idioma", "the language.");
            translations.put("en " + "Voltar", "Back");
            // Espanhol
            translations.put("es " + "Azul", "Azul");
            translations.put("es " + "Verde", "Verde");
            translations.put("es " + "Vermelha", "Rojo");
            translations.put("es " + "Branca", "Blanco");
            translations.put("es " + "Preta", "Negro");
            translations.put("es " + "Cinza", "Gris");
            translations.put("es " + "Rosa", "Color de Rosa");
            translations.put("es " + "Arco-iris", "Arco iris");
            translations.put("es " + "Idioma", "Lengua...");
            translations.put("es " + "Sobre", "Sobre...");
            translations.put("es " + "Sair", "Salir");
            translations.put("es " + "Utilize o menu para", "Utilizar el menú para");
            translations.put("es " + "selecionar", "cambiar");
            translations.put("es " + "a cor", "el color.");
            translations.put("es " + "o idioma", "la lengua.");
            translations.put("es " + "Voltar", "Volver");
            // Italiano
            translations.put("it " + "Azul", "Blu");
            translations.put("it " + "Verde", "Verde");
            translations.put("it " + "Vermelha", "Rosso");
            translations.put("it " + "Branca", "Bianco");
            translations.put("it " + "Preta", "Nero");
            translations.put("it " + "Cinza", "Grigio");
            translations.put("it " + "Rosa", "Colore rosa");
            translations.put("it " + "Arco-iris", "Arcobaleno");
            translations.put("it " + "Idioma", "Lingua...");
            translations.put("it " + "Sobre", "Circa...");
            translations.put("it " + "Sair", "Uscita");
            translations.put("it " + "Utilize o menu para", "Usare il menu per");
            translations.put("it " + "selecionar", "cambiare");
            translations.put("it " + "a cor", "il colore.");
            translations.put("it " + "o idioma", "la lingua.");
            translations.put("it " + "Voltar", "Ritornar");
        }
    }
    
    /**
     * Define o idioma aplicativo.
     *
     * @param language A sigla do idioma.
     */
    public static final void setLanguage(String language) {
        // The code is not checked against the table. A code with no entries makes translate return
        // null for every word.
        Translator.language = language;
    }
    
    /**
     * Traduz uma palavra no idioma atual.
     *
     * @param word A palavra que vai ser traduzida.
     * @return A palavra traduzida.
     */
    public static final String translate(String word) {
        // init must run first, because translations stays null until then. A missing language and
        // word pair yields null.
        return (String)translations.get(language + " " + word);
    }
}
