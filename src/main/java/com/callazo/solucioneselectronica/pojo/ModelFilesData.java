/*
 * Bundles two text views and a button with a chosen file, its option id, its view type, text for
 * the supported files, an index, and width and height limits. No field has an initialiser, so
 * references start null and integers start at zero until they are set. Nothing here checks the
 * file against the limits or the supported files.
 */
package com.callazo.solucioneselectronica.pojo;

import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public class ModelFilesData {
    /**
     * Holds direct references to Android views, so an instance that stays alive keeps these views
     * reachable; the class is not Serializable.
     */
    private TextView labelChooseImageTitle;
    private TextView labelChooseImageName;
    private Button btnChooseFile;
    /**
     * Width and height limits default to zero, and no setter rejects zero or negative values.
     */
    private int maxFileWidth;
    private int maxFileHeight;
    private int index;
    /**
     * Null until setFile is called; the stored file is not opened or checked here.
     */
    private File file;
    private String optionId;
    private String viewType;
    private String supportedFiles;

    public TextView getLabelChooseImageTitle() {
        return labelChooseImageTitle;
    }

    public void setLabelChooseImageTitle(TextView labelChooseImageTitle) {
        this.labelChooseImageTitle = labelChooseImageTitle;
    }

    public TextView getLabelChooseImageName() {
        return labelChooseImageName;
    }

    public void setLabelChooseImageName(TextView labelChooseImageName) {
        this.labelChooseImageName = labelChooseImageName;
    }

    public Button getBtnChooseFile() {
        return btnChooseFile;
    }

    public void setBtnChooseFile(Button btnChooseFile) {
        this.btnChooseFile = btnChooseFile;
    }

    public int getMaxFileWidth() {
        return maxFileWidth;
    }

    public void setMaxFileWidth(int maxFileWidth) {
        this.maxFileWidth = maxFileWidth;
    }

    public int getMaxFileHeight() {
        return maxFileHeight;
    }

    public void setMaxFileHeight(int maxFileHeight) {
        this.maxFileHeight = maxFileHeight;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSupportedFiles() {
        return supportedFiles;
    }

    public void setSupportedFiles(String supportedFiles) {
        this.supportedFiles = supportedFiles;
    }
}
