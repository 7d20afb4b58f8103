/*
 * Callback contract for reporting a failing field value, field or type, each with its Target and
 * an ErrorContext; AdapterRegistry stores one globally.
 */
package serial;

import nh.Target;
import oh.ErrorContext;

public interface ErrorHandler {
    void onFieldValueError(final Target<?> target, final String name, final String content, final ErrorContext errorContext);
    void onFieldError(final Target<?> target, String name, final ErrorContext errorContext);
    void onTypeError(Target<?> target, String className, ErrorContext errorContext);
}
