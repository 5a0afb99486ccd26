// Stand-in for Jade's IThemeHelper: not Jade.
package snownee.jade.api.theme;

import net.minecraft.class_2561;

public interface IThemeHelper {
    /**
     * Gives unstyled literal text, unlike Jade, which styles titles with the theme.
     */
    static IThemeHelper get() { return class_2561::method_43470; }

    class_2561 title(String title);
}
