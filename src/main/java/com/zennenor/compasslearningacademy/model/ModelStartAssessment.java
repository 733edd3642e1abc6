package com.zennenor.compasslearningacademy.model;

import java.io.Serializable;

public class ModelStartAssessment implements Serializable {
}
