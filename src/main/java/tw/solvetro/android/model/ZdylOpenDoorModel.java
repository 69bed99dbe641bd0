package tw.solvetro.android.model;

/**
 * Door keys. MainPresenterImpl holds one but calls nothing on it yet.
 */
public interface ZdylOpenDoorModel {
}
