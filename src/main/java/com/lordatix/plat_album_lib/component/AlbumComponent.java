package com.lordatix.plat_album_lib.component;

import com.lordatix.routerkit.component.IAlbumService;
import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Registers AlbumService under IAlbumService's simple name on create and removes it on stop.
 */
public class AlbumComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IAlbumService.class.getSimpleName(), new AlbumService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IAlbumService.class.getSimpleName());
    }
}
