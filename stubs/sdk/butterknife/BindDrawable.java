// Stand-in for ButterKnife's @BindDrawable annotation (butterknife-annotations); the in-tree *_ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds the drawable resource with this id, optionally tinted with the colour attribute tint.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindDrawable {
    /**
     * value defaults to -1 here, while ButterKnife's value has no default and must be given.
     */
    int value() default -1;

    int tint() default -1;
}
