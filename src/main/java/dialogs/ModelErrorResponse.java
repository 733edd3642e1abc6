package dialogs;

import java.io.Serializable;

public class ModelErrorResponse implements Serializable {
}
