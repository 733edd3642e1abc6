package com.zennenor.compasslearningacademy.model;

import java.io.Serializable;

public class ModelSurveySubmitResponse implements Serializable {
}
