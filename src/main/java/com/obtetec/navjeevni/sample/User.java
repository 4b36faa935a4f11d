/*
 * Plain record that RegisterMe writes under users/<username>; Firebase stores each public field
 * under a key of the same name, which the "username" and "mobilenumber" queries rely on.
 */
package com.obtetec.navjeevni.sample;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String name, email, city, password, mobilenumber, username, schoolname;

    public User(String name, String email, String city, String password, String mobilenumber, String username, String schoolname ) {
        this.name = name;
        this.city = city;
        this.email = email;
        this.password = password;

        this.mobilenumber = mobilenumber;

        this.username = username;
        this.schoolname = schoolname;
    }

}
