// Stand-in for ButterKnife's @BindViews annotation (butterknife-annotations); the in-tree *_ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds the views with these ids to the array or list field.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindViews {
    /**
     * Defaults to no ids here, while ButterKnife's value has no default.
     */
    int[] value() default {};
}
