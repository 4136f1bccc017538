/*
 * ActiveAndroid table row storing an email and a password as two text columns, with the id and
 * persistence supplied by the Model base class.
 */
package br.vellerex.storecomponent.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Login")
public class Login extends Model
{
    @Column(name = "Email")
    public String email;

    @Column(name = "Password")
    public String password;
}
