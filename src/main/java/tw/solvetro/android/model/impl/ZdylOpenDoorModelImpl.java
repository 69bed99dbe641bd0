/*
 * Declares an implementation of ZdylOpenDoorModel that adds no members.
 */
package tw.solvetro.android.model.impl;

import tw.solvetro.android.model.ZdylOpenDoorModel;

public class ZdylOpenDoorModelImpl implements ZdylOpenDoorModel {
}
