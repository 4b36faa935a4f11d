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

    // Bucket address that downloads are fetched from; the system property "navjeevan.bucket"
    // points it at another server, e.g. http://127.0.0.1:8080/ for a local run or a test.
    public static String bucketAddress() {
        return System.getProperty("navjeevan.bucket",
                "https://" + BUCKET_NAME + ".s3." + BUCKET_REGION + ".amazonaws.com/");
    }
}
