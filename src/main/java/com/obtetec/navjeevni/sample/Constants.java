package com.obtetec.navjeevni.sample;

public class Constants {

    // Bucket Region
    public static final String BUCKET_REGION = "ap-south-1";

    // Cognito Pool ID
    public static final String COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID";

    // Region of Amazon Cognito identity pool
    public static final String COGNITO_POOL_REGION = "us-east-1";

    // Bucket Name
    public static final String BUCKET_NAME = "navjeevan";
}
