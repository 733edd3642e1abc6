package com.zennenor.compasslearningacademy.model;

import java.io.Serializable;

public class ModelCentralLibraryCategory implements Serializable {
}
