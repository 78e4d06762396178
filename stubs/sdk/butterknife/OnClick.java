// Stand-in for ButterKnife's @OnClick annotation (butterknife-annotations); the in-tree *_ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Calls the method when a view with one of these ids is clicked.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /**
     * Defaults to no ids here, while ButterKnife's defaults to View.NO_ID.
     */
    int[] value() default {};
}
