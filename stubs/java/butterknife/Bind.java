/*
 * Stand-in for the older ButterKnife API's @Bind (renamed @BindView in ButterKnife 8): marks a
 * field bound to the view with the given id. As with @BindView here, the binding itself is done
 * by the hand-written *_ViewBinding classes.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
