/*
 * Keeps a programmes repository, a media repository held under the name programmesDataSource, and
 * a programmes mapper in final fields that are set once by the constructor. Nothing is loaded or
 * started when the object is built.
 */
package com.quarator.bbcle.ui.programmes.viewmodel;

import com.quarator.bbcle.commonui.base.BaseViewModel;

import app.config.defaults.ProgrammesMapper;
import app.stub.MediaRepository;
import programmes.ProgrammesRepository;

public class ProgrammesViewModel extends BaseViewModel {
    private final ProgrammesRepository programmesRepository;
    private final MediaRepository programmesDataSource;
    private final ProgrammesMapper programmesMapper;

    /**
     * Stores each collaborator exactly as given, without null checks.
     */
    public ProgrammesViewModel(ProgrammesRepository programmesRepository,
                               MediaRepository programmesDataSource,
                               ProgrammesMapper programmesMapper) {
        this.programmesRepository = programmesRepository;
        this.programmesDataSource = programmesDataSource;
        this.programmesMapper = programmesMapper;
    }

}
