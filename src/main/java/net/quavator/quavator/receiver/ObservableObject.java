package net.quavator.quavator.receiver;

import java.util.Observable;

/**
 * 네트워크 상태 ("W", "M", "N") 를 등록된 Observer 에게 전달한다.
 */
public class ObservableObject extends Observable {

    private static ObservableObject instance = new ObservableObject();

    public static ObservableObject getInstance() {
        return instance;
    }

    private ObservableObject() {
    }

    public void updateValue(Object data) {
        setChanged();
        notifyObservers(data);
    }
}
