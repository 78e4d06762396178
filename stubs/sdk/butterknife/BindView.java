// Stand-in for ButterKnife's @BindView annotation (butterknife-annotations); the in-tree *_ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds the view with this id to the field.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * Defaults to -1 here, while ButterKnife's value has no default.
     */
    int value() default -1;
}
