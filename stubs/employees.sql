-- Sample data of the employees database: a small stand-in for the real one, in plain SQL that
-- both MariaDB (stubs/start-mariadb.sh) and H2 (the WB driver stand-in) load.
CREATE TABLE departments (
  dept_no   CHAR(4)     NOT NULL PRIMARY KEY,
  dept_name VARCHAR(40) NOT NULL
);

CREATE TABLE employees (
  emp_no     INT         NOT NULL PRIMARY KEY,
  first_name VARCHAR(14) NOT NULL,
  last_name  VARCHAR(16) NOT NULL
);

CREATE TABLE dept_emp (
  emp_no    INT     NOT NULL,
  dept_no   CHAR(4) NOT NULL,
  from_date DATE    NOT NULL,
  to_date   DATE    NOT NULL,
  PRIMARY KEY (emp_no, dept_no)
);

CREATE TABLE salaries (
  emp_no    INT  NOT NULL,
  salary    INT  NOT NULL,
  from_date DATE NOT NULL,
  to_date   DATE NOT NULL,
  PRIMARY KEY (emp_no, from_date)
);

CREATE TABLE salary10 (
  emp_no    INT  NOT NULL PRIMARY KEY,
  salary    INT  NOT NULL,
  from_date DATE NOT NULL,
  to_date   DATE NOT NULL
);

INSERT INTO departments VALUES
  ('d001', 'Marketing'),
  ('d002', 'Finance'),
  ('d003', 'Development');

INSERT INTO employees VALUES
  (10001, 'Georgi', 'Facello'),
  (10002, 'Bezalel', 'Simmel'),
  (10003, 'Parto', 'Bamford'),
  (10004, 'Chirstian', 'Koblick'),
  (10005, 'Kyoichi', 'Maliniak'),
  (10006, 'Anneke', 'Preusig'),
  (10007, 'Tzvetan', 'Zielinski'),
  (10008, 'Saniya', 'Kalloufi'),
  (10009, 'Sumant', 'Peac'),
  (10010, 'Duangkaew', 'Piveteau');

INSERT INTO dept_emp VALUES
  (10001, 'd001', '1986-06-26', '9999-01-01'),
  (10002, 'd001', '1996-08-03', '9999-01-01'),
  (10003, 'd001', '1995-12-03', '9999-01-01'),
  (10004, 'd001', '1986-12-01', '9999-01-01'),
  (10005, 'd002', '1989-09-12', '9999-01-01'),
  (10006, 'd002', '1990-08-05', '9999-01-01'),
  (10007, 'd002', '1989-02-10', '9999-01-01'),
  (10008, 'd003', '1998-03-11', '9999-01-01'),
  (10009, 'd003', '1985-02-18', '9999-01-01'),
  (10010, 'd003', '1996-11-24', '9999-01-01');

INSERT INTO salaries VALUES
  (10001, 58000, '1986-06-26', '1987-06-26'),
  (10001, 60117, '1987-06-26', '9999-01-01'),
  (10002, 62000, '1996-08-03', '1997-08-03'),
  (10002, 65828, '1997-08-03', '9999-01-01'),
  (10003, 16500, '1995-12-03', '1996-12-02'),
  (10003, 18000, '1996-12-02', '9999-01-01'),
  (10004, 38000, '1986-12-01', '1987-12-01'),
  (10004, 40054, '1987-12-01', '9999-01-01'),
  (10005, 75000, '1989-09-12', '1990-09-12'),
  (10005, 78228, '1990-09-12', '9999-01-01'),
  (10006, 17800, '1990-08-05', '1991-08-05'),
  (10006, 19000, '1991-08-05', '9999-01-01'),
  (10007, 54000, '1989-02-10', '1990-02-10'),
  (10007, 56724, '1990-02-10', '9999-01-01'),
  (10008, 44000, '1998-03-11', '1999-03-11'),
  (10008, 46671, '1999-03-11', '9999-01-01'),
  (10009, 16000, '1985-02-18', '1986-02-18'),
  (10009, 17500, '1986-02-18', '9999-01-01'),
  (10010, 70000, '1996-11-24', '1997-11-24'),
  (10010, 72488, '1997-11-24', '9999-01-01');

INSERT INTO salary10 VALUES
  (10001, 60117, '1987-06-26', '9999-01-01'),
  (10002, 65828, '1997-08-03', '9999-01-01'),
  (10003, 18000, '1996-12-02', '9999-01-01'),
  (10004, 40054, '1987-12-01', '9999-01-01'),
  (10005, 78228, '1990-09-12', '9999-01-01'),
  (10006, 19000, '1991-08-05', '9999-01-01'),
  (10007, 56724, '1990-02-10', '9999-01-01'),
  (10008, 46671, '1999-03-11', '9999-01-01'),
  (10009, 17500, '1986-02-18', '9999-01-01'),
  (10010, 72488, '1997-11-24', '9999-01-01');
