package app.sdk.controller.web;

/**
 * The controller of an HTML ad template.
 */
public class TemplateUIController {

    /** What the template's page asks the app: close, open a click target, privacy, permissions. */
    public interface RejectHandler {
        void onClose();

        void onClick(String resource);

        void onPrivacy();

        void onPermission();
    }
}
